/*
 * Stand-in for a Play services ads class (shrunk name c.c.b.b.f.a.d6) that StringHelpers only
 * checks for null: a plain class.
 */
package c.c.b.b.f.a;

public class d6 {
}
