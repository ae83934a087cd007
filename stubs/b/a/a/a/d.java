// Stand-in for greenDAO 1.3's IdentityScopeType under the name the code spells (the value the code
// uses). The stand-in DAOs keep no identity scope.
package b.a.a.a;

public enum d {
    Session
}
