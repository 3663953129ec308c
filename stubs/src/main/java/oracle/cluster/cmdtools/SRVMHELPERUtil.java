// Stand-in for the cluster manager's privileged-helper utility type (declared by callers, never used).
package oracle.cluster.cmdtools;

public class SRVMHELPERUtil
{
}
