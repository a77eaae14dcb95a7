/*
 * Subclasses FileProvider unchanged, inheriting all of its provider behavior.
 */
package com.lorreria.wulaila.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider{
}
