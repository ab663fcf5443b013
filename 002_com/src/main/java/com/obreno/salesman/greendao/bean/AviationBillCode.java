/*
 * Holds one air-freight scan, either an air dispatch or an air arrival, told apart by comparing
 * aviationType with TYPE_SEND. Along with package, waybill and list ids, it carries the air
 * waybill, flight, airport and origin/destination text. It also holds the next stop as
 * id/code/name/type, the transport type and the scanning-site details. It gets IScanData through
 * BaseScanBean, so getTaskCode and getCarSignNumber stay null. getOperatorName holds the only
 * logic and returns fixed Chinese literals rather than resource text, so changing the labels means
 * editing them here.
 */
package com.obreno.salesman.greendao.bean;

public class AviationBillCode extends BaseScanBean {

    /**
     * Public static but not final, so getOperatorName compares against whatever this field holds
     * at call time, and a reassignment anywhere changes which records count as dispatches.
     */
    static  public  int TYPE_SEND=1;
    /**
     * Not read by getOperatorName, which tests only for TYPE_SEND; every other aviationType, 2
     * included, takes the arrival branch.
     */
    static public   int TYPE_TO=2;
    private int weightFlag = 1;
    private Long id;

    private String listId;//派件清单编号
    private String airNumber;//航空提单号
    private String flightNumber;//航班号
    /**
     * The no-arg constructor leaves this at 0, which is not TYPE_SEND, so such a record reports
     * the arrival label until a type is set.
     */
    private int aviationType;//航空提止类型，1 为航空发件的单号；2 为航空到件的单号

    private String airportName;//机场名称

    private String packageNumber;//包件号码
    private String waybillId;//运单编号

    private String arriveScanType;//到件扫描类型
    /**
     * Stored exactly as given; nothing here parses the text or checks its range.
     */
    private String weight;//重量(kg)

    private String originAirport;//出发城市
    private String destinationAirport;//到达始发地
    private String scanTime;//扫描时间
    private String scanPda;//扫描PDA
    private String scanTypeCode;//扫描类型编码
    private String transportTypeId;//运输方式编码
    private String transportTypeCode;
    private String transportTypeName;

    /**
     * The next stop is described by five loose strings; nothing here keeps id, code, name and type
     * in step, so they must be updated together.
     */
    private String nextStopId;//下一站点ID
    private String nextStopCode;//下一站点编码
    private String nextStopName;//下一站点名称
    private String nextStopType;//下一站点类型:中心部、网点、前置仓
    private String nextStopTypeId;//下一站点类型编码

    private String scanNetworkContact;//扫描网点联系方式:某县某镇XX网点或某点XX网点(文本)
    private String scanNetworkTypeName;//扫描网点类型:分拨中心、中心部、网点、前置仓
    private String scanNetworkTypeId;//扫描网点类型编码
    private String scanNetworkCity;//扫描网点所属市
    private String scanNetworkProvince;//扫描网点所属省

    /**
     * Both isHasUpload and getHasUpload read this field, so they cannot disagree.
     */
    private boolean hasUpload;
    /**
     * Package-private, so classes in this package can reach it without the accessors.
     */
    boolean hasDelete;
    private String userId;
    private Long uploadTime;


    /**
     * Leaves all reference fields null, aviationType at 0 and both flags false, so getOperatorName
     * yields the arrival label until aviationType becomes TYPE_SEND.
     */
    public AviationBillCode() {
    }

    /**
     * Parameters map to fields in declaration order; runs of adjacent Strings such as
     * originAirport, destinationAirport, scanTime mean a swapped pair compiles silently, so
     * positional callers must match this order exactly.
     */
    public AviationBillCode(Long id, String listId, String airNumber,
                            String flightNumber, int aviationType, String airportName,
                            String packageNumber, String waybillId, String arriveScanType,
                            String weight, String originAirport, String destinationAirport, String scanTime,
                            String scanPda, String scanTypeCode, String transportTypeId, String transportTypeCode,
                            String transportTypeName, String nextStopId, String nextStopCode,
                            String nextStopName, String nextStopType, String nextStopTypeId,
                            String scanNetworkContact, String scanNetworkTypeName,
                            String scanNetworkTypeId, String scanNetworkCity,
                            String scanNetworkProvince,
                            boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.airNumber = airNumber;
        this.flightNumber = flightNumber;
        this.aviationType = aviationType;
        this.airportName = airportName;
        this.packageNumber = packageNumber;
        this.waybillId = waybillId;
        this.arriveScanType = arriveScanType;
        this.weight = weight;
        this.originAirport = originAirport;
        this.destinationAirport = destinationAirport;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.scanTypeCode = scanTypeCode;
        this.transportTypeId = transportTypeId;
        this.transportTypeCode = transportTypeCode;
        this.transportTypeName = transportTypeName;
        this.nextStopId = nextStopId;
        this.nextStopCode = nextStopCode;
        this.nextStopName = nextStopName;
        this.nextStopType = nextStopType;
        this.nextStopTypeId = nextStopTypeId;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    /**
     * Worked cases: aviationType 1 returns 航空发件; 2 returns 航空到件; 0 or any other number also
     * returns 航空到件, because only equality with TYPE_SEND is checked.
     */
    @Override
    public String getOperatorName() {

        if (aviationType==TYPE_SEND)
        {
            return "航空发件";
        }
         return "航空到件";
    }

    /**
     * Overrides the base version that returns null, though the result is still null until setId or
     * the full constructor supplies an id.
     */
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getAirNumber() {
        return airNumber;
    }

    public void setAirNumber(String airNumber) {
        this.airNumber = airNumber;
    }

    public int getAviationType() {
        return aviationType;
    }

    /**
     * Changes the label getOperatorName returns: TYPE_SEND gives the dispatch text and any other
     * value gives the arrival text.
     */
    public void setAviationType(int aviationType) {
        this.aviationType = aviationType;
    }

    @Override
    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    @Override
    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getArriveScanType() {
        return arriveScanType;
    }

    public void setArriveScanType(String arriveScanType) {
        this.arriveScanType = arriveScanType;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


    @Override
    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public String getScanPda() {
        return scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    public String getScanTypeCode() {
        return scanTypeCode;
    }

    public void setScanTypeCode(String scanTypeCode) {
        this.scanTypeCode = scanTypeCode;
    }

    public String getScanNetworkContact() {
        return scanNetworkContact;
    }

    public void setScanNetworkContact(String scanNetworkContact) {
        this.scanNetworkContact = scanNetworkContact;
    }

    public String getScanNetworkTypeName() {
        return scanNetworkTypeName;
    }

    public void setScanNetworkTypeName(String scanNetworkTypeName) {
        this.scanNetworkTypeName = scanNetworkTypeName;
    }

    public String getScanNetworkTypeId() {
        return scanNetworkTypeId;
    }

    public void setScanNetworkTypeId(String scanNetworkTypeId) {
        this.scanNetworkTypeId = scanNetworkTypeId;
    }

    public String getScanNetworkCity() {
        return scanNetworkCity;
    }

    public void setScanNetworkCity(String scanNetworkCity) {
        this.scanNetworkCity = scanNetworkCity;
    }

    public String getScanNetworkProvince() {
        return scanNetworkProvince;
    }

    public void setScanNetworkProvince(String scanNetworkProvince) {
        this.scanNetworkProvince = scanNetworkProvince;
    }

    public boolean getHasUpload() {
        return hasUpload;
    }

    public boolean isHasUpload() {
        return hasUpload;
    }

    /**
     * Overrides the base no-op, so here the flag is really stored and read back by both
     * isHasUpload and getHasUpload.
     */
    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Long getUploadTime() {
        return uploadTime;
    }

    /**
     * Overrides the base setter, which discards its argument; here the value is kept and returned
     * by getUploadTime.
     */
    @Override
    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getTransportTypeId() {
        return transportTypeId;
    }

    public void setTransportTypeId(String transportTypeId) {
        this.transportTypeId = transportTypeId;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public String getTransportTypeName() {
        return transportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }

    public String getNextStopId() {
        return nextStopId;
    }

    public void setNextStopId(String nextStopId) {
        this.nextStopId = nextStopId;
    }

    public String getNextStopCode() {
        return nextStopCode;
    }

    public void setNextStopCode(String nextStopCode) {
        this.nextStopCode = nextStopCode;
    }

    public String getNextStopName() {
        return nextStopName;
    }

    public void setNextStopName(String nextStopName) {
        this.nextStopName = nextStopName;
    }

    public String getNextStopType() {
        return nextStopType;
    }

    public void setNextStopType(String nextStopType) {
        this.nextStopType = nextStopType;
    }

    public String getNextStopTypeId() {
        return nextStopTypeId;
    }

    public void setNextStopTypeId(String nextStopTypeId) {
        this.nextStopTypeId = nextStopTypeId;
    }

    public String getOriginAirport() {
        return originAirport;
    }

    public void setOriginAirport(String originAirport) {
        this.originAirport = originAirport;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }
}
