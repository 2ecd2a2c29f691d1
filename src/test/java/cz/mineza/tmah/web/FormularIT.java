/*
 * Browser-level tests that drive the running page through HtmlUnit against a locally running
 * server. Each test opens the page and waits until the first tab is selected with prev disabled.
 * It then clicks and compares a compact text of the selected tab and button states. Because ZK
 * answers asynchronously, every check polls background JavaScript until the expected value
 * appears. The client is closed after each test.
 */
package cz.mineza.tmah.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.Test;

/** Úlohy stránky index.zul tak, jak je prochází prohlížeč. */
public class FormularIT {

	private static final String PREV = "//button[.='Předchozí']";
	private static final String NEXT = "//button[.='Další']";

	private final WebClient prohlizec = new WebClient();
	private HtmlPage stranka;

	@After
	public void zavri() {
		prohlizec.close();
	}

	private HtmlElement prvek(String xpath) {
		return stranka.getFirstByXPath(xpath);
	}

	// čeká, až stránka po odezvě ZK ukáže očekávanou hodnotu
	private void ocekavej(String ocekavany, Supplier<String> skutecny) {
		// Polls at most 100 times, each time waiting for background JavaScript started within 300
		// ms, then asserts so that a timeout reports the last actual value.
		for (int i = 0; i < 100 && !ocekavany.equals(skutecny.get()); i++) {
			prohlizec.waitForBackgroundJavaScriptStartingBefore(300);
		}
		assertEquals(ocekavany, skutecny.get());
	}

	// vybraný tab a stav tlačítek, např. "Osoba -prev +next"; null, dokud je ZK nevykreslí
	private String stav() {
		HtmlElement tab = prvek("//li[contains(@class,'z-tab-selected')]"), prev = prvek(PREV), next = prvek(NEXT);
		if (tab == null || prev == null || next == null) {
			return null;
		}
		return tab.asNormalizedText()
				+ (prev.hasAttribute("disabled") ? " -prev" : " +prev")
				+ (next.hasAttribute("disabled") ? " -next" : " +next");
	}

	private void otevri(String adresa) throws Exception {
		stranka = prohlizec.getPage("http://localhost:8080/" + adresa);
		// Every test must first see Osoba selected, prev disabled and next enabled before it acts.
		ocekavej("Osoba -prev +next", this::stav);
	}

	private void klikni(String xpath, String ocekavany) throws Exception {
		prvek(xpath).click();
		ocekavej(ocekavany, this::stav);
	}

	@Test
	public void nacteni() throws Exception {
		otevri("");
	}

	@Test
	public void jednoduchyPosun() throws Exception {
		otevri("");
		klikni(NEXT, "Adresa +prev +next");
		klikni(NEXT, "Kontakt +prev +next");
		klikni(NEXT, "Přehled +prev -next");
		klikni(PREV, "Kontakt +prev +next");
		klikni("//li[.='Osoba']", "Osoba -prev +next");
	}

	@Test
	public void posunPresVypnuteTaby() throws Exception {
		otevri("index.zul?simpleTabboxMove=false");
		// Here next jumps from Osoba straight to Kontakt, skipping Adresa, which the simple move
		// in jednoduchyPosun visits.
		klikni(NEXT, "Kontakt +prev +next");
		klikni(PREV, "Osoba -prev +next");
		klikni(NEXT, "Kontakt +prev +next");
		klikni(NEXT, "Přehled +prev -next");
	}

	@Test
	public void prehled() throws Exception {
		otevri("");
		// Types into the first input on the page, so the overview grid should show Jan beside
		// Jméno while Město and E-mail stay empty.
		prvek("//input").type("Jan");
		klikni(NEXT, "Adresa +prev +next");
		klikni("//li[.='Přehled']", "Přehled +prev -next");
		ocekavej("[Jméno , Jan, Město , , E-mail , ]", () -> {
			List<String> hodnoty = new ArrayList<>();
			for (DomNode label : stranka.<DomNode>getByXPath("//div[contains(@class,'z-grid')]//span[@class='z-label']")) {
				hodnoty.add(label.getTextContent());
			}
			return hodnoty.toString();
		});
	}

	@Test
	public void napoveda() throws Exception {
		otevri("");
		// Finds the popup by its bold help text, which matches the help map registered in
		// Formular.
		HtmlElement popup = prvek("//div[contains(@class,'z-popup')][.//b='jméno']");
		assertFalse(popup.isDisplayed());
		prvek("//input").mouseOver();
		ocekavej("true", () -> "" + popup.isDisplayed());
		assertTrue(popup.getAttribute("style").contains("width: 250px"));
	}
}
