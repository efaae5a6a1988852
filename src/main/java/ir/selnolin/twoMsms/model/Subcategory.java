package ir.selnolin.twoMsms.model;

/**
 * Subcategory record. Its order can be set here but never read back.
 */
public class Subcategory
  {
    private int id;
    
    public void setId(int id) {
		this.id = id;
	}
    public int getId() {
		return id;
	}
    

    public void setTitle(String title) {
		this.title = title;
	}
    
    public String getTitle() {
		return title;
	}

	private String title;
    
    public void setOrder(int order) {
  		this.order = order;
  	}
    
    private int order;
    
    
  }
