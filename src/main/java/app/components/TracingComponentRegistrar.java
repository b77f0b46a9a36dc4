/*
 * Rewraps every component from a registrar so that its factory runs inside a trace section named
 * after the component. Components with a null name are passed through unchanged, and the returned
 * list keeps the input order.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import container.Component;
import container.ComponentContainer;
import container.RegistrarInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TracingComponentRegistrar implements RegistrarInterceptor {

  @Override
  public List wrapComponents(ComponentRegistrar input) {
    List components = new ArrayList();
    Iterator iterator = input.getComponents().iterator();

    while (iterator.hasNext()) {
      Component component = (Component) iterator.next();
      String name = component.getName();
      Component finComp = component;
      if (name != null) {
        // The lambda captures the original component, so runWithTrace calls the unwrapped factory
        // rather than the new wrapper itself.
        finComp =
            finComp.withFactory(container -> runWithTrace(name, component, container));
      }

      components.add(finComp);
    }

    return components;
  }

  private static Object runWithTrace(String name, Component component, ComponentContainer container) {
    try {
      TraceSection.begin(name);
    return component.getFactory().create(container);
    } finally {
      // The finally block ends the section even when create throws, so every begin has a matching
      // end.
      TraceSection.end();
    }
  }
}
