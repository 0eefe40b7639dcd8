/*
 * Inherits all behaviour from the support library's FileProvider, adding nothing.
 */
package com.lt.plugin.bh;

import android.support.v4.content.FileProvider;

public class BhGdtFileProvider extends FileProvider {
}
