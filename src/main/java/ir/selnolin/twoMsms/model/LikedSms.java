package ir.selnolin.twoMsms.model;

/**
 * Liked message record. categoryId has a setter but no getter here, so it cannot be read back.
 */
public class LikedSms {

    private int id;
    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getBody() {
		return body;
	}

	private String body;

	

	

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}



	private int categoryId;
	private int liked;
	public int getLiked() {
		return liked;
	}
	public void setLiked(int liked) {
		this.liked = liked;
	}

	
}
