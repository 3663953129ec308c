// Stand-in for the cluster manager's server group: a named set of nodes (groups.properties or a pool).
package oracle.cluster.server;

import java.util.ArrayList;
import java.util.List;

public class ServerGroup
{
  private final String m_name;
  private final List<String> m_nodes;

  ServerGroup(String name, List<String> nodes)
  {
    m_name = name;
    m_nodes = nodes;
  }

  public String getName()
  {
    return m_name;
  }

  public List<Server> servers()
  {
    List<Server> l = new ArrayList<Server>();
    for (String n : m_nodes)
    {
      l.add(new Server(new Node(n)));
    }
    return l;
  }
}
