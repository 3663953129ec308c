// Stand-in for the cluster manager's server pool: one pool of pools.properties.
package oracle.cluster.server;

import java.util.List;

public class ServerPool extends ServerGroup
{
  ServerPool(String name, List<String> nodes)
  {
    super(name, nodes);
  }
}
