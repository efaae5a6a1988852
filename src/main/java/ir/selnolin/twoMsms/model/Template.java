package ir.selnolin.twoMsms.model;

/**
 * Template record. Its order can be set here but never read back.
 */
public class Template
  {
    private int id;
    
    public void setId(int id) {
		this.id = id;
	}
    public int getId() {
		return id;
	}
    

    public void setText(String text) {
		this.text = text;
	}
    
    public String getText() {
		return text;
	}

	private String text ;
    
    public void setOrder(int order) {
  		this.order = order;
  	}
    
    private int order;
    
    
  }
