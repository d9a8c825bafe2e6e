package cn.veltelio.common.domain.response;

import java.util.List;

/**
 * One piece of marketing shown for a key, as the service sends it: rt how it is laid out (1 picture
 * left, 2 right, 3 below, 4 three pictures), t title, bn brand, ius pictures (or iu one picture),
 * du the deep link to open, au the page to open, ak the campaign's activity key (none for an ad).
 */
public class Marketing {

    /**
     * Left out of the reply it stays 0, which matches none of the four layouts.
     */
    public int rt;
    public String t;
    public String bn;
    public List<String> ius;
    public String iu;
    public String du;
    public String au;
    public String ak;

    /**
     * These getters return the raw field; null and empty both mean none to the code here.
     */
    public String getDu() {
        return du;
    }

    public String getAu() {
        return au;
    }
}
