/*
 * Fetches the feed at a URL and parses it with ROME into a SyndFeed, turning I/O and feed-format
 * failures into an unchecked exception that names the URL.
 */
package com.solsario.thenews.net;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import java.io.IOException;
import java.net.URL;

/**
 * Downloads an RSS or Atom feed with ROME.
 */
public class RssAtomFeedRetriever {

	public SyndFeed getMostRecentNews(String url) {
		try {
			return new SyndFeedInput().build(new XmlReader(new URL(url)));
		} catch (IOException | FeedException e) {
			throw new RuntimeException("Could not read the feed " + url, e);
		}
	}
}
