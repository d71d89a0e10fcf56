package com.solsario.thenews.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Newspapers corresponds to feeds. They correspond to a group of sections. They do not contain the actual feeds however. 
 * Therefore, each Newspaper entity could have a List of sections, where each section would have an article/item/entry containing articles.
 *
 */
public class Newspaper implements Comparable<Newspaper> {
	private Long id;
	private String name;
	private String description;
	private String imageUrl;
	/**
	 * Defaults to 0 so compareTo never receives a null order.
	 */
	private Integer orderId=0;

	private List<String[]> sections = new ArrayList<String[]>();
	
	public Newspaper() {
		
	}
	
	public Newspaper (Long id) {
		this.id = id;
	}
	
	public Newspaper(Long id, String name, String description, String imageUrl) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.imageUrl = imageUrl;
	}
	
	/**
	 * Returns a new list, so adding to it leaves this newspaper unchanged, though the arrays
	 * inside are shared.
	 */
	public List<String[]> getSections() {
		return new ArrayList<String[]> (sections);
	}
	
	public void addSection(String[] s) {
		this.sections.add(s);
	}
	
	/**
	 * Keeps the given list itself, so later changes made by the caller show up here.
	 */
	public void setSection(List<String[]> s) {
		this.sections = s;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setOrder(int place) {
		orderId = place;
	}
	
	@Override
	public String toString() {
		return this.getName()+"order = "+getOrderId();
	}
	
	/**
	 * Newspapers are equal when their name and description match; id, image URL and order are ignored.
	 * Throws if this newspaper's name or description is null.
	 */
	@Override
	public boolean equals(Object other) {
		if (other instanceof Newspaper) {
			try {
				Newspaper other_np = (Newspaper) other;
				return	this.getName().equals(other_np.getName()) && this.getDescription().equals(other_np.getDescription());
			}catch (ClassCastException c) {
				
			}
		}
		return false;
	}
	
	/**
	 * Uses the same fields as equals, name and description, so equal newspapers get equal hashes.
	 */
	@Override
	public int hashCode() {
		return this.getName().hashCode()+this.getDescription().hashCode();
	}

	public Integer getOrderId() {
		return orderId;
	}

	/**
	 * Compares orderId only, so two different newspapers with the same order compare as 0.
	 */
	@Override
	public int compareTo(Newspaper another) {
		return this.getOrderId().compareTo(another.getOrderId());
	}
	
	
}
