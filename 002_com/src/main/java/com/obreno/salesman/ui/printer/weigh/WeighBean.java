/*
 * Holds a displayable weight string and a count of how many times the same reading was seen. It is
 * built from a ready string, from a raw 8-byte scale frame, or from a double rounded to 1–3
 * decimal places; a failed conversion leaves "0.00".
 */
package com.obreno.salesman.ui.printer.weigh;

import com.obreno.salesman.base.utils.U;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 电子称，重量实体类
 */
public class WeighBean {
    private String weigh;
    private int times;

    public WeighBean() {
    }

    public WeighBean(String weigh) {
        this.weigh = weigh;
    }

    public WeighBean(byte[] bytes, int times) {
        byte[] w = new byte[7];
        // Copies frame bytes 1–6, the digits after the '=' header; the seventh slot stays zero and
        // becomes the first byte once reversed.
        System.arraycopy(bytes, 1, w, 0, 6);
        try {
            weigh = U.formatMoneyDefault(new String(reverse(w)));
        } catch (Exception e) {
            weigh = "0.00";
        }

        this.times = times;
    }

    public WeighBean(double weigh, int times,int selectedScale) {
        DecimalFormat df = null;
        // A selectedScale other than 1, 2 or 3 leaves df null, so format throws and the catch
        // stores "0.00".
        BigDecimal bd = new BigDecimal(weigh);
        if (selectedScale==1){
         df = new DecimalFormat("0.0");
        } else if(selectedScale==2){
            df = new DecimalFormat("0.00");
        }else if(selectedScale==3){
            df = new DecimalFormat("0.000");
        }
        try {
            // new BigDecimal(double) takes the exact binary value, e.g. 2.675 is stored as
            // 2.67499…, so scale 2 gives "2.67"; 1.2345 at scale 2 gives "1.23".
            String weight = String.valueOf(bd.setScale(selectedScale, BigDecimal.ROUND_HALF_UP).doubleValue());
            this.weigh = df.format(Double.parseDouble(weight));
        } catch (Exception e) {
            this.weigh = "0.00";
        }
        this.times = times;
    }

    public String getWeigh() {
        return weigh;
    }

    public void setWeigh(String weigh) {
        this.weigh = weigh;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    //反转
    public static byte[] reverse(byte[] a) {
        int len = a.length;
        // Swaps the array in place and returns it; for length 7, indexes 0–2 swap with 6–4 and
        // index 3 stays put.
        for (int i = 0; i <= (len / 2) - 1; i++) {
            byte temp = a[i];
            a[i] = a[len - i - 1];
            a[len - i - 1] = temp;
        }
        return a;
    }

    @Override
    public String toString() {
        return "WeighBean{" +
                "weigh='" + weigh + '\'' +
                ", times=" + times +
                '}';
    }
}
