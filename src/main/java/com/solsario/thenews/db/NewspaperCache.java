/*
 * In-memory holder for what the user is viewing: the chosen newspaper, its list of feed entries
 * and one open entry. It also keeps a map from id to every newspaper passed to
 * setCurrentNewspaper. Nothing here is written to the database, and the shared instance is the one
 * Cache.get() hands out.
 */
package com.solsario.thenews.db;

import com.sun.syndication.feed.synd.SyndEntry;
import com.solsario.thenews.models.Newspaper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the currently selected newspaper, its feed entries and the current article,
 * and keeps the selected newspapers by id for easy referencing.
 *
 */
public class NewspaperCache {
	
	private Newspaper currentNewspaper;
	private Map<Long, Newspaper> newspapers = new HashMap<Long, Newspaper>();
	
	private  List<SyndEntry> currentFeed;
	private SyndEntry currentArticle;
	
	public Newspaper getCurrentNewspaper() {
		return currentNewspaper;
	}
	public void setCurrentNewspaper(Newspaper currentNewspaper) {
		this.currentNewspaper = currentNewspaper;
		// Registering by getId() means a null argument throws here. A newspaper whose id is still
		// null is stored under the null key, which HashMap accepts.
		this.getNewspapers().put(currentNewspaper.getId(), currentNewspaper);
	}
	public Map<Long, Newspaper> getNewspapers() {
		return newspapers;
	}
	public void setNewspapers(Map<Long, Newspaper> newspapers) {
		// Replaces the map object itself, so later setCurrentNewspaper calls add entries to the
		// caller's map.
		this.newspapers = newspapers;
	}
	public Newspaper getNewspaperById(Long id) {
		// Returns null for an id that was never registered.
		return getNewspapers().get(id);
	}
	public  List<SyndEntry> getCurrentFeed() {
		return currentFeed;
	}
	public  void setCurrentFeed( List<SyndEntry> currentFeed) {
		this.currentFeed = currentFeed;
	}
	public SyndEntry getCurrentArticle() {
		return currentArticle;
	}
	public void setCurrentArticle(SyndEntry currentArticle) {
		this.currentArticle = currentArticle;
	}
	
	

}
