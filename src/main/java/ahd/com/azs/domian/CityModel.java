/*
 * Mutable holder for one city: its name and the list of its districts, the middle level between
 * ProvinceModel's city list and DistrictModel.
 */
package ahd.com.azs.domian;

import java.util.List;

/**
 * 市实体类
 */
public class CityModel {

    private String name;
    private List<DistrictModel> districtList;

    public CityModel() {
        super();
    }

    /**
     * Stores the given list reference as is, so later changes made through the caller's list show
     * up here; no argument is checked, so either may be null.
     */
    public CityModel(String name, List<DistrictModel> districtList) {
        super();
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districtList + "]";
    }

}
