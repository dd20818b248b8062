package gui.igps;

/**
 * InputKinase marks a name listed in the chosen type's .kinase file.
 */
enum KinaseRole
{

	Substrate, Kinase, InputKinase

}// enum KinaseRole
