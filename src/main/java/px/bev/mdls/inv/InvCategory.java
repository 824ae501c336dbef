/*
 * Holds one category name, which starts as an empty string.
 */
package px.bev.mdls.inv;

public class InvCategory {
    private String categoryName = "";

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
