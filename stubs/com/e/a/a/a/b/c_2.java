// Adapter: Universal Image Loader 1.9.5's Md5FileNameGenerator under the name the code spells.
package com.e.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
