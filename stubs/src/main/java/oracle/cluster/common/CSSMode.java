// Stand-in for the cluster manager's cluster-services mode.
package oracle.cluster.common;

public enum CSSMode
{
  cssNULL, cssBCCLUSTERED
}
