// Stand-in for the uni-app runtime's UniJSMethod, which no registry serves: marks a module method
// that the page's JS may call by name.
package io.dcloud.feature.uniapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UniJSMethod {
    /** Whether the host runs the call on the UI thread; otherwise its return value goes straight back to JS. */
    boolean uiThread() default true;
}
