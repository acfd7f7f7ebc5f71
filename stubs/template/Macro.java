// Stand-in for an Apache Velocity parser internal (renamed); template/TemplateContext uses it only as a type.
package template;

public class Macro {
}
