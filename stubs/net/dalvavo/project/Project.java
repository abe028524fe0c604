// Host stand-in: a project of the host application; its files are below its URI.
package net.dalvavo.project;

import org.eclipse.emf.common.util.URI;

public interface Project {
    URI getURI();
}
