/*
 * Wires a ZK composer by reflection: after composing, it walks the class chain from the concrete
 * class upward, fills each ZkComponent field with the fellow component whose id equals the field
 * name, and attaches each ZkEvent method as a listener that may then reload one component's
 * bindings. The data binder is created before any listener exists and loads everything once at the
 * end.
 */
package cz.mineza.zk.composer;

import cz.mineza.zk.annotation.ZkBinding;
import cz.mineza.zk.annotation.ZkComponent;
import cz.mineza.zk.annotation.ZkEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.util.GenericAutowireComposer;
import org.zkoss.zkplus.databind.AnnotateDataBinder;

/** Composer, který obslouží anotace ZkComponent, ZkEvent a ZkBinding a drží data binder. */
public abstract class DLComposer extends GenericAutowireComposer<Component> {

	private AnnotateDataBinder binder;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		binder = new AnnotateDataBinder(comp);
		// Walking superclasses also reaches private fields and methods declared in parent
		// composers.
		for (Class<?> trida = getClass(); trida != null; trida = trida.getSuperclass()) {
			for (Field pole : trida.getDeclaredFields()) {
				if (pole.isAnnotationPresent(ZkComponent.class)) {
					pole.setAccessible(true);
					pole.set(this, comp.getFellow(pole.getName()));
				}
			}
			for (Method metoda : trida.getDeclaredMethods()) {
				ZkEvent udalost = metoda.getAnnotation(ZkEvent.class);
				if (udalost == null) {
					continue;
				}
				ZkBinding vazba = metoda.getAnnotation(ZkBinding.class);
				metoda.setAccessible(true);
				comp.getFellow(udalost.id()).addEventListener(udalost.event(), event -> {
					metoda.invoke(this);
					if (vazba != null) {
						binder.loadComponent(comp.getFellow(vazba.component()));
					}
				});
			}
		}
		binder.loadAll();
	}
}
