/*
 * Sets up the form page: after the parent setup it registers three HTML help texts keyed by
 * component id, then applies the simpleTabboxMove request parameter.
 */
package cz.mineza.tmah.web;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;

/** Composer formuláře v index.zul. */
public class Formular extends TabboxPrevNextHelp {

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		Map<String, String> napovedy = new HashMap<>();
		napovedy.put("napovedaJmeno", "Zadejte <b>jméno</b>.");
		napovedy.put("napovedaMesto", "Zadejte <b>město</b>.");
		napovedy.put("napovedaEmail", "Zadejte <b>e-mail</b>.");
		registerHelpPopup(comp, napovedy);
		// Only the exact string false changes anything; a missing or other value leaves the
		// setting untouched.
		if ("false".equals(Executions.getCurrent().getParameter("simpleTabboxMove"))) {
			setSimpleTabboxMove(false);
		}
	}
}
