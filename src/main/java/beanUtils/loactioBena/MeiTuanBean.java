package beanUtils.loactioBena;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One city row of the A-Z city list. The index bar sorts and groups the rows by the pinyin of
 * the city name, which getTarget hands to it.
 */
public class MeiTuanBean extends BaseIndexPinyinBean {
    private String city;
    private String cityid;

    public MeiTuanBean() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
