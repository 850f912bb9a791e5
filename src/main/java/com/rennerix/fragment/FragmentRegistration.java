/*
 * Pairs a fragment constructor with an optional single argument and a caching flag, and builds
 * LoadingFragment instances from them through reflection.
 */
package com.rennerix.fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class FragmentRegistration {

    private final Constructor constructor;

    /**
     * Null selects the no-argument call in newFragment. Any other value is passed as the only
     * constructor argument, so it must match that constructor's parameter.
     */
    private final Object argument;
    
    /**
     * Package-visible so it can be read without building a fragment; it is also copied onto each
     * new fragment.
     */
    final boolean needCache;

    FragmentRegistration(final Constructor constructor, final Object argument, boolean needCache) {
        this.constructor = constructor;
        this.argument = argument;
        this.needCache = needCache;
    }

    /**
     * Throws IllegalStateException, with the cause, if the constructor cannot be invoked or throws.
     * On success, goingBack goes to setReturning and needCache goes to setKept.
     */
    public LoadingFragment newFragment(boolean goingBack) {
        LoadingFragment fragment = null;
        try {
        	if (argument == null) {
        		fragment = (LoadingFragment) constructor.newInstance();
        	}
        	else {
        		fragment = (LoadingFragment) constructor.newInstance(argument);
        		new StringBuilder("create a new fragment with ").append(argument);
        	}
            fragment.setReturning(goingBack);
            fragment.setKept(needCache);
        } catch (InstantiationException e) {
        	throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
        	throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
        	throw new IllegalStateException(e);
        }
        return fragment;
    }
}
