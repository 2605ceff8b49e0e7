// Stand-in for ParcelableGenerator (com.baoyz.pg): the marker annotation only.
package com.baoyz.pg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Parcelable {
}
