/*
 * Leaf record of the province, city and district tree: a district name and its zipcode, both held
 * as plain strings.
 */
package ahd.com.azs.domian;

/**
 * 地区（区县）实体类
 */
public class DistrictModel {

    private String name;
    private String zipcode;

    public DistrictModel() {
        super();
    }

    /**
     * Neither value is checked, so either may be null or empty; keeping zipcode a String preserves
     * any leading zeros.
     */
    public DistrictModel(String name, String zipcode) {
        super();
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public String toString() {
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }

}
