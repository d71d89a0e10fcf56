/*
 * Turns the newspapers XML stream into a list of Newspaper objects by walking it with a pull
 * parser. parse checks the root element and passes each newspaper element to readNewspaper.
 * readNewspaper fills a Newspaper from its children and calls readSection for each section, which
 * returns a two-element name/url array. Any unexpected child element aborts the whole parse with
 * an XmlPullParserException.
 */
package com.solsario.thenews.net;

import android.util.Xml;

import com.solsario.thenews.models.Newspaper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the newspapers file:
 * &lt;newspapers&gt;&lt;newspaper&gt;&lt;name/&gt;&lt;description/&gt;&lt;image/&gt;
 * &lt;section&gt;&lt;name/&gt;&lt;url/&gt;&lt;/section&gt;...&lt;/newspaper&gt;...&lt;/newspapers&gt;
 */
public class XMLParser {

	public List<Newspaper> parse(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser detect it from the document.
			parser.setInput(in, null);
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "newspapers");
			List<Newspaper> newspapers = new ArrayList<Newspaper>();
			// nextTag skips whitespace and stops at the next start or end tag, so the loop ends at
			// the closing newspapers tag.
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				parser.require(XmlPullParser.START_TAG, null, "newspaper");
				newspapers.add(readNewspaper(parser));
			}
			parser.require(XmlPullParser.END_TAG, null, "newspapers");
			return newspapers;
		} finally {
			// The stream is closed even when parsing fails, so a caller cannot reuse it.
			in.close();
		}
	}

	private Newspaper readNewspaper(XmlPullParser parser) throws XmlPullParserException, IOException {
		Newspaper np = new Newspaper();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tag = parser.getName();
			if (tag.equals("name")) {
				// nextText returns the element's text and leaves the parser on its end tag, so the
				// next nextTag moves on to the sibling.
				np.setName(parser.nextText());
			} else if (tag.equals("description")) {
				np.setDescription(parser.nextText());
			} else if (tag.equals("image")) {
				np.setImageUrl(parser.nextText());
			} else if (tag.equals("section")) {
				np.addSection(readSection(parser));
			} else {
				throw new XmlPullParserException("Unexpected <" + tag + "> in <newspaper>", parser, null);
			}
		}
		return np;
	}

	/** Returns the {name, url} pair of a section. */
	private String[] readSection(XmlPullParser parser) throws XmlPullParserException, IOException {
		// A section without a name or url element keeps null in that slot.
		String[] section = new String[2];
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tag = parser.getName();
			if (tag.equals("name")) {
				section[0] = parser.nextText();
			} else if (tag.equals("url")) {
				section[1] = parser.nextText();
			} else {
				throw new XmlPullParserException("Unexpected <" + tag + "> in <section>", parser, null);
			}
		}
		return section;
	}
}
