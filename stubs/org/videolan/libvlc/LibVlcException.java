// Stand-in for libVLC's LibVlcException.
package org.videolan.libvlc;

public class LibVlcException extends Exception {
}
