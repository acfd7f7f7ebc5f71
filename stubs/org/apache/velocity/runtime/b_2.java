// Stand-in for an Apache Velocity parser internal (obfuscated name b_2); template/TemplateContext uses it only as a type.
package org.apache.velocity.runtime;

public class b_2 {
}
