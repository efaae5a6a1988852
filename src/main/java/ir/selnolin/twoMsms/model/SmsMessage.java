/*
 * Plain data record for one SMS text: id, body, category id, status and order, each set through a
 * setter. Only id, body and status have getters.
 */
package ir.selnolin.twoMsms.model;

public class SmsMessage {
	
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
public void setCategoryId(int categoryId) {
	this.categoryId = categoryId;
}

public int getStatus() {
	return status;
}
public void setStatus(int status) {
	this.status = status;
}

public void setOrder(int order) {
	this.order = order;
}

private String body;
private int categoryId;
private int status;
private int order;



}
