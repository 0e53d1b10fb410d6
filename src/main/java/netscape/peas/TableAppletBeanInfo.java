/*
 * Describes TableApplet to JavaBeans introspection as firing three event sets: property, row and
 * table changes. It exposes no properties or methods, and marks tableChange as the default event.
 * The constructor builds the event descriptors, and the getters return the arrays held in the
 * fields.
 */
package netscape.peas;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TableAppletBeanInfo extends SimpleBeanInfo
{
	public TableAppletBeanInfo()
		throws Exception
	{
		_eventSetDescriptor = new EventSetDescriptor[3];
		// This EventSetDescriptor form expects add and remove listener methods on TableApplet
		// named after the event set. A missing one makes the constructor throw
		// IntrospectionException.
		_eventSetDescriptor[0] = new EventSetDescriptor(Class.forName("netscape.peas.TableApplet"), "propertyChange", Class.forName("java.beans.PropertyChangeListener"), "propertyChange");
		_eventSetDescriptor[1] = new EventSetDescriptor(Class.forName("netscape.peas.TableApplet"), "rowChange", Class.forName("netscape.peas.RowChangeListener"), "rowChange");
		_eventSetDescriptor[2] = new EventSetDescriptor(Class.forName("netscape.peas.TableApplet"), "tableChange", Class.forName("netscape.peas.TableChangeListener"), "tableChange");
	}
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd;
		try {
			bd = new BeanDescriptor(Class.forName("netscape.peas.TableApplet"));
		} catch (Exception ex) {
			bd = null;
		}
		return bd;
	}
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		return _eventSetDescriptor;
	}
	public MethodDescriptor[] getMethodDescriptors()
	{
		return _methodDescriptor;
	}
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return _propertyDescriptor;
	}
	public BeanInfo[] getAdditionalBeanInfo()
	{
		return null;
	}
	public int getDefaultEventIndex()
	{
		// Index 2 is the tableChange descriptor in the constructor's array, so reordering that
		// array must keep this index in step.
		return 2;
	}
	public int getDefaultPropertyIndex()
	{
		return -1;
	}
	private EventSetDescriptor _eventSetDescriptor[];
	private MethodDescriptor _methodDescriptor[] = {
	};
	/**
	 * Empty arrays rather than null mean introspection reports no properties or methods instead of
	 * analysing the class itself.
	 */
	private PropertyDescriptor _propertyDescriptor[] = {
	};
}
