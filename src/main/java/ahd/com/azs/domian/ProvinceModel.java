/*
 * Top of the province, city and district tree: a province name plus its list of CityModel entries,
 * each of which carries its own districts.
 */
package ahd.com.azs.domian;

import java.util.List;

/**
 * 省级别实体类
 */
public class ProvinceModel {

    private String name;
    private List<CityModel> cityList;

    public ProvinceModel() {
        super();
    }

    public ProvinceModel(String name, List<CityModel> cityList) {
        super();
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        // Printing a province prints the whole subtree, since a standard list's text calls each
        // city's toString, which in turn prints that city's districts.
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }

}
