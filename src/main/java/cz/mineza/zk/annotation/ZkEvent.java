package cz.mineza.zk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Metoda, kterou DLComposer zaregistruje jako listener události event na komponentě id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ZkEvent {

	/**
	 * Looked up with getFellow in the composer's id space.
	 */
	String id();

	/**
	 * Without an explicit event the listener reacts to onClick.
	 */
	String event() default "onClick";
}
