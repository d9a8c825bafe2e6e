package cn.veltelio.common.domain.response;

import java.util.List;

/**
 * The service's answer to a marketing request: errcode (0 when taken) and the marketing for the key.
 */
public class MarketingResponse {

    /**
     * Stays 0 when the reply leaves it out, which reads as taken.
     */
    private int errcode;
    /**
     * Null when the reply carries no data.
     */
    private List<Marketing> data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public List<Marketing> getData() {
        return data;
    }

    public void setData(List<Marketing> data) {
        this.data = data;
    }
}
