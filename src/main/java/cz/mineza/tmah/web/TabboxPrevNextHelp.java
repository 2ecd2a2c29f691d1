/*
 * Drives prev/next buttons that step through the tabbox in one of two modes: plain index moves, or
 * moves that skip disabled tabs, chosen by simpleTabboxMove. After each move or tab selection the
 * button disabled states are recomputed. When next ends up disabled, an onRefreshPrehled event is
 * posted to the fellow prehledTab.
 */
package cz.mineza.tmah.web;

import cz.mineza.zk.annotation.ZkBinding;
import cz.mineza.zk.annotation.ZkComponent;
import cz.mineza.zk.annotation.ZkEvent;

import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;

/**
 * Třída usnadňující logiku přesunu mezi taby v tabboxu.
 *
 */
public abstract class TabboxPrevNextHelp extends SimpleFormHelp {

    @ZkComponent
    private Tabbox tabbox;

    @ZkComponent
    private Button prev;

    @ZkComponent
    private Button next;

    /**
     * Defaults to index-based moves; switching it also reselects the first enabled tab.
     */
    private boolean simpleTabboxMove = true;

    /**
	 * Požadovaná metoda, která se jmenuje v každém Composeru
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

        // inicializace stavu komponent
        onRefresh();
	}

    /**
     * Skips non-Tab children; if every tab is disabled the selection is left unchanged.
     */
    protected void selectFirstTab() {
        List<Component> tabs = tabbox.getTabs().getChildren();
        for (Component component : tabs) {
            if (!(component instanceof Tab)) {
                continue;
            }

			Tab tab = (Tab) component;
            if (!tab.isDisabled()) {
                tabbox.setSelectedTab(tab);
                break;
            }
        }
    }

    protected void simpleDisabled() {
        // Index-based only: with 4 tabs and index 3 selected, next is disabled, and disabled tabs
        // are not considered.
        prev.setDisabled(tabbox.getSelectedIndex() == 0);
        next.setDisabled(tabbox.getSelectedIndex() == tabbox.getTabs().getChildren().size() - 1);
        postRefresh();
    }

    /**
     * Enables prev only if an enabled tab precedes the selected one, and next only if one follows
     * it.
     */
    protected void disabled() {
		List<Component> tabs = tabbox.getTabs().getChildren();
		boolean predchozi = false;
		boolean dalsi = false;
		int funkcni = 0;
        boolean select = false;
		for (Component component : tabs) {
			if (!(component instanceof Tab)) {
				continue;
			}

			Tab tab = (Tab) component;
			// Checked before select is set, so the selected tab never counts as its own follower.
			if (!tab.isDisabled() && select) {
                dalsi = true;
            }

			if (tab.isSelected()) {
                select = true;
                // funkcni counts enabled tabs seen so far. For [A enabled, B disabled, C selected]
                // it is 1 at C, so prev stays enabled.
                if (funkcni > 0) {
					predchozi = true;
                }
			}

			if (!tab.isDisabled()) {
                ++funkcni;
            }
		}

		prev.setDisabled(!predchozi);
		next.setDisabled(!dalsi);
        postRefresh();
    }

    protected void simpleNext() {
        tabbox.setSelectedIndex(tabbox.getSelectedIndex()+1);
    }

    protected void next() {
        List<Component> tabs = tabbox.getTabs().getChildren();
        boolean pristiTab = false;
        for (Component component : tabs) {
            if (!(component instanceof  Tab)) {
                continue;
            }

            Tab tab = (Tab) component;
            if (tab.isSelected()) {
                pristiTab = true;
            } else if (pristiTab && !tab.isDisabled()) {
                tabbox.setSelectedTab(tab);
                break;
            }
        }
    }

    protected void simplePrev() {
        tabbox.setSelectedIndex(tabbox.getSelectedIndex() - 1);
    }

    protected void prev() {
        List<Component> tabs = tabbox.getTabs().getChildren();
        boolean predchoziTab = false;
        // Walks from the last child to the first, so the first enabled tab met after the selected
        // one is its nearest enabled predecessor.
        for (int i=tabs.size(); i != 0; --i) {
            Tab tab = (Tab) tabs.get(i-1);
            if (predchoziTab && !tab.isDisabled()) {
                tabbox.setSelectedTab(tab);
                break;
            } else if (tab.isSelected()) {
                predchoziTab = true;
            }
        }
    }

    protected void postRefresh() {
        // A disabled next button marks the last reachable tab.
        if (next.isDisabled()) {
            Events.postEvent("onRefreshPrehled", self.getFellow("prehledTab"), null);
        }
    }

    @ZkEvent(id = "next")
    public void onNext() {
        if (simpleTabboxMove) {
            simpleNext();
            simpleDisabled();
        } else {
            next();
            disabled();
        }
    }

    @ZkEvent(id = "prev")
    public void onPrev() {
        if (simpleTabboxMove) {
            simplePrev();
            simpleDisabled();
        } else {
            prev();
            disabled();
        }
    }

    /**
     * Also called from doAfterCompose to set the initial button states.
     */
    @ZkEvent(id = "tabbox", event = "onSelect")
	public void onRefresh() {
        if (simpleTabboxMove) {
            simpleDisabled();
        } else {
            disabled();
        }
	}

    /**
     * Target of the event posted by postRefresh; the body is empty.
     */
    @ZkEvent(id = "prehledTab", event = "onRefreshPrehled")
    @ZkBinding(component = "prehledGrid")
    public void onPrehledDat() {
    }

    public boolean isSimpleTabboxMove() {
        return simpleTabboxMove;
    }

    public void setSimpleTabboxMove(boolean simpleTabboxMove) {
        this.simpleTabboxMove = simpleTabboxMove;
        // Only changes the selection; the button states are not recomputed here.
        selectFirstTab();
    }
}
