/*
 * Final class with no declared fields or methods, only the implicit constructor.
 */
package com.rennerix.data.pagekey;

public final class PageKeyDefaults
{
}
