/*
 * Stand-in for WebLogic's JWS annotation weblogic.jws.WLHttpTransport: where a web service is served.
 * The host (weblogic.Server) publishes each annotated @WebService at
 * http://localhost:<ws port>/<contextPath>/<serviceUri>.
 */
package weblogic.jws;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WLHttpTransport {

	String contextPath() default "";

	String serviceUri() default "";

	String portName() default "";
}
