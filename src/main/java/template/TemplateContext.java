/*
 * Holds mutable template-processing state. The node, template and macro lists and the visited set
 * all start empty, while root and parser stay null until a caller assigns them.
 */
package template;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TemplateContext
{
	public List<TemplateNode> nodes;
	public TemplateRoot root;
	public List<Template> templates;
	public List<Macro> macros;
	public Set<VisitedEntry> visited;

	public org.apache.velocity.runtime.b_2 parser;

	public TemplateContext()
	{
		nodes = new ArrayList<>();
		root = null;
		templates = new ArrayList<Template>();
		macros = new ArrayList<Macro>();
		visited = new HashSet<>();

		parser = null;
	}
}
