package cz.mineza.zk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Po události DLComposer znovu načte data binding komponenty component. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ZkBinding {

	/**
	 * Id of the component whose bindings are reloaded after the method runs. It is read only on
	 * methods that also carry ZkEvent.
	 */
	String component();
}
