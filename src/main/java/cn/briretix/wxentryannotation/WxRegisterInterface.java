/*
 * Annotation with source retention, read only at compile time, that carries the package whose
 * WeChat entry activity extends the annotated class.
 */
package cn.briretix.wxentryannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the base of the WeChat entry activity: WeChat answers the app named by packageName at
 * {packageName}.wxapi.WXEntryActivity, which extends the marked class.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface WxRegisterInterface {
    String packageName();
}
