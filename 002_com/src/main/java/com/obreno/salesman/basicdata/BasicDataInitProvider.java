/*
 * Uses the content provider's onCreate, which Android runs at process start before
 * Application.onCreate, to initialise the database and register the basic-data services in
 * AppSystemService. Each string key is bound to one newly built implementation object, so other
 * modules can fetch these services by key once startup has run. The query, getType, insert, delete
 * and update methods do no work and return null or zero, so the provider itself serves no content.
 */
package com.obreno.salesman.basicdata;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obreno.salesman.basicdata.impl.AreaProtocolImpl;
import com.obreno.salesman.basicdata.impl.ArrearsNetworkProtocolImpl;
import com.obreno.salesman.basicdata.impl.ArticleDataImpl;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
import com.obreno.salesman.basicdata.impl.CustomerProtocolImpl;
import com.obreno.salesman.basicdata.impl.InterceptProtocolImpl;
import com.obreno.salesman.basicdata.impl.MaterialProtocolImpl;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.basicdata.impl.PayTypeProtocolImpl;
import com.obreno.salesman.basicdata.impl.PaymentProtocolImpl;
import com.obreno.salesman.basicdata.impl.ProductTypeProtocolImpl;
import com.obreno.salesman.basicdata.impl.QuestionProtocolImpl;
import com.obreno.salesman.basicdata.impl.SignTypeProtocolImpl;
import com.obreno.salesman.basicdata.impl.StaffProtocolImpl;
import com.obreno.salesman.basicdata.impl.TransportTypeProtocolImpl;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.AppSystemService;

public class BasicDataInitProvider extends ContentProvider {

    /**
     * DaoManager is initialised before any service is registered, so the database manager is set
     * up by the time a service can be looked up. Lookups must use exactly the same key text as
     * registered here; for example "SIGN_TYPE" and "INTERCEPT_DATA" carry no _SERVICE suffix,
     * unlike most keys.
     */
    @Override
    public boolean onCreate() {
        //初始化数据库
        DaoManager.getInstance().init(getContext());
        //基础数据项操作
        AppSystemService.registerService("BASIC_DATA_INIT_SERVICE", new BasicDataInitProtocolImpl());
        //网点信息通信操作接口实现
        AppSystemService.registerService("NETWORK_DATA_SERVICE", new NetWorkProtocolImpl());
        //客户信息操作接口实现
        AppSystemService.registerService("CUSTOMER_DATA_SERVICE", new CustomerProtocolImpl());
        //员工信息操作接口实现
        AppSystemService.registerService("STAFF_DATA_SERVICE", new StaffProtocolImpl());
        //地区数据实现接口
        AppSystemService.registerService("AREA_DATA_SERVICE", new AreaProtocolImpl());
        //异常件信息实现接口
        AppSystemService.registerService("ABNORMAL_PIECE_DATA_SERVICE", new QuestionProtocolImpl());
        //品名信息接口实现
        AppSystemService.registerService("ARTICLE_DATA_SERVICE", new ArticleDataImpl());
        //包材品名信息接口实现
        AppSystemService.registerService("MATERIAL_DATA_SERVICE", new MaterialProtocolImpl());
        //付款方式接口实现
        AppSystemService.registerService("PAYMENT_DATA_SERVICE", new PaymentProtocolImpl());
        // 支付类型接口实现
        AppSystemService.registerService("PAY_TYPE_INFO_SERVICE", new PayTypeProtocolImpl());
        //产品类型接口实现
        AppSystemService.registerService("PRODUCT_DATA_SERVICE", new ProductTypeProtocolImpl());
        //签收类型接口实现
        AppSystemService.registerService("SIGN_TYPE", new SignTypeProtocolImpl());
        //运输类型接口实现
        AppSystemService.registerService("TRANSPORT_TYPE_SERVICE", new TransportTypeProtocolImpl());
        //拦截数据
        AppSystemService.registerService("INTERCEPT_DATA", new InterceptProtocolImpl());
        //欠款网点数据
        AppSystemService.registerService("ARREARS_NETWORK_SERVICE", new ArrearsNetworkProtocolImpl());

        // The value returned here is only what onCreate reports to the platform; the database
        // set-up and the registrations above have already run by this point.
        return false;
    }

    /**
     * The arguments are ignored and no cursor is built, so any query against this provider yields
     * null.
     */
    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    /**
     * Nothing is stored, so zero rows are reported as deleted whatever the arguments.
     */
    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    /**
     * Likewise zero rows are reported as updated.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
