// Stand-in for the HTTP method enum of the library com.c.a.a_2 stands in for (the value the code uses).
package com.c.a.c.b;

public enum d {
    GET
}
