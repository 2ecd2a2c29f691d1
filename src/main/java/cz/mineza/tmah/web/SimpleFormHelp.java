/*
 * Creates one popup per map entry under the given parent; each popup gets the entry key as its ID
 * and shows the entry value as HTML.
 */
package cz.mineza.tmah.web;

import cz.mineza.zk.composer.DLComposer;

import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Html;
import org.zkoss.zul.Popup;

/**
 * Třída usnadňující logiku help popup
 *
 */
public abstract class SimpleFormHelp extends DLComposer {

	protected void registerHelpPopup(Component parent, Map<String, String> data) {
		for (String help : data.keySet()) {
			Popup popup = new Popup();
			// The key becomes the popup ID, so keys must be unique among the parent's ID space.
			popup.setId(help);
			popup.setWidth("250px");
			popup.setParent(parent);
			Html html = new Html(data.get(help));
			html.setParent(popup);
		}
	}
}
