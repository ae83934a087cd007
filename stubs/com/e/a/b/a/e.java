// Adapter: Universal Image Loader 1.9.5's ImageScaleType under the name the code spells (the constant
// the code uses; it maps to the real one by name).
package com.e.a.b.a;

public enum e {
    IN_SAMPLE_INT
}
