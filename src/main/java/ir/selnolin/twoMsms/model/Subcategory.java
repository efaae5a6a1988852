package ir.selnolin.twoMsms.model;

/**
 * Subcategory record. sortOrder has a setter but no getter here, so it cannot be read back.
 */
public class Subcategory {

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

	

	

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}



	private int sortOrder;
	private int messageCount;
	public int getMessageCount() {
		return messageCount;
	}
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	
}
