/*
 * Plain data record for a category, holding an integer id and a title that are set through
 * setters.
 */
package ir.selnolin.twoMsms.model;

public class Category {
	
	private int id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}

	private String title;
}
