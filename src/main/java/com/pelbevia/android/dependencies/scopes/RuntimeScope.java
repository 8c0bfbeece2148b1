package com.pelbevia.android.dependencies.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotation for objects bound to the runtime scope.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeScope {
}
