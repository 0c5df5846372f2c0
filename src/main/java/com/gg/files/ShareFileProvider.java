/*
 * Subclasses androidx FileProvider without changing any of its behaviour.
 */
package com.gg.files;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {

}
