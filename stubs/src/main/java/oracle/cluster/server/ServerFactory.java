// Stand-in for the cluster manager's server registry: nodes, server pools and groups of the stand-in cluster state.
package oracle.cluster.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.NodeException;

public class ServerFactory
{
  private static final int DEFAULT_IMPORTANCE = 0;

  private ServerFactory()
  {
  }

  public static ServerFactory getInstance()
  {
    return new ServerFactory();
  }

  // The node must be an active node of the cluster.
  public Node getNode(String name, boolean check) throws NodeException
  {
    String n = name == null ? "" : name.trim();
    if (!ClusterState.activeNodes().contains(n))
    {
      throw new NodeException("node \"" + n + "\" is not an active node of the cluster");
    }
    return new Node(n);
  }

  public ServerPool getServerPool(String name) throws NotExistsException
  {
    Properties p = ClusterState.load("pools");
    if (name == null || !ClusterState.names(p, "nodes").contains(name))
    {
      throw new NotExistsException("server pool \"" + name + "\" does not exist");
    }
    return new ServerPool(name, ClusterState.list(p.getProperty(name + ".nodes")));
  }

  // A server group of groups.properties, else a server pool of that name.
  public ServerGroup getServerGroup(String name) throws NotExistsException
  {
    Properties g = ClusterState.load("groups");
    if (name != null && ClusterState.names(g, "nodes").contains(name))
    {
      return new ServerGroup(name, ClusterState.list(g.getProperty(name + ".nodes")));
    }
    try
    {
      return getServerPool(name);
    }
    catch (NotExistsException e)
    {
      throw new NotExistsException("server group \"" + name + "\" does not exist");
    }
  }

  public int getDefaultImportance()
  {
    return DEFAULT_IMPORTANCE;
  }

  // Registers the pool with the first min active nodes that no other pool holds (max -1: no limit).
  public void createServerPool(boolean force, String name, int min, int max, int importance, String category)
    throws AlreadyExistsException, ServerException
  {
    if (name == null || name.trim().isEmpty())
    {
      throw new ServerException("no server pool name given");
    }
    if (min < 0 || (max >= 0 && max < min))
    {
      throw new ServerException("invalid size " + min + ".." + max + " for server pool " + name);
    }
    synchronized (ClusterState.class)
    {
      Properties p = ClusterState.load("pools");
      List<String> pools = ClusterState.names(p, "nodes");
      if (pools.contains(name))
      {
        throw new AlreadyExistsException("server pool \"" + name + "\" already exists");
      }
      List<String> used = new ArrayList<String>();
      for (String pool : pools)
      {
        used.addAll(ClusterState.list(p.getProperty(pool + ".nodes")));
      }
      List<String> nodes = new ArrayList<String>();
      for (String n : ClusterState.activeNodes())
      {
        if (nodes.size() < min && !used.contains(n))
        {
          nodes.add(n);
        }
      }
      p.setProperty(name + ".nodes", String.join(",", nodes));
      p.setProperty(name + ".min", Integer.toString(min));
      p.setProperty(name + ".max", Integer.toString(max));
      ClusterState.save("pools", p);
    }
  }
}
